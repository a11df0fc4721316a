/*
 * Runs the instanciador end to end against the target folder and counts event deliveries through
 * captured standard output.
 */
package jalvora;

import static org.junit.Assert.*;

import java.io.*;
import org.junit.Test;

public class InstanciadorPadraoTest {

    @Test
    public void instanciador() throws Exception {
        ByteArrayOutputStream saida=new ByteArrayOutputStream();
        System.setOut(new PrintStream(saida));
        Instanciador inst=new InstanciadorPadrao("target");
        inst.setProperty("chave","segredo");
        inst.runTemplate(inst.runTemplate("tratar erros","metodo","run",null),"metodo","tratar erros","run",null);
        inst.sendEvent(null,null);
        // Source "x" fails to compile, so javac's error text is non-empty.
        assertNotEquals("",inst.setTemplate("M0eA","x"));
        assertEquals(0,inst.storeTemplate("M0eA","package jalvora;abstract class M0eA extends Template{}","target").waitFor());
        // "x" with type "metodo" maps to M0eA, so this recompiles the file just stored.
        inst.getTemplateClass("x","metodo",true);
        // That is 11 deliveries: 1 and 2 for the two instantiations, then 2 each for sendEvent,
        // the two stores, and the recompile.
        assertEquals("[chave]\n".repeat(11),saida.toString());
    }
}
