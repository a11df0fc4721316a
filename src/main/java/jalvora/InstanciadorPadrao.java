/*
 * Writes Java source into a folder, compiles it with an external javac process, loads the classes
 * through new URL class loaders, and invokes a named method on the resulting Template instances by
 * reflection. Every instance created is kept in a list. Each instantiation and each file write is
 * broadcast to all kept instances through _evento. Callers pass a readable name and a type, and
 * getNomeClass turns them into the class name.
 */
package jalvora;

import java.net.*;
import java.nio.file.*;
import java.util.*;

public class InstanciadorPadrao implements Instanciador {

    String pasta;

    /**
     * Grows with every instantiation and is never pruned; sendEvent delivers to these templates in
     * creation order.
     */
    List<Template> vivos=new ArrayList<>();

    public InstanciadorPadrao(String pasta){
        this.pasta=pasta;
    }

    public Template getTemplate(String nome,String path) throws Exception {
        return getTemplate(carregar(nome,path),nome);
    }

    public Template getTemplate(Class caller,String nome) throws Exception {
        // The class is resolved through the caller's loader, so the new template shares classes
        // with its creator; the TEMPLATE_INST broadcast below also reaches the new instance
        // itself.
        Template template=(Template)caller.getClassLoader().loadClass("jalvora."+nome).getDeclaredConstructor().newInstance();
        vivos.add(template);
        sendEvent("TEMPLATE_INST",template);
        return template;
    }

    public Class getTemplateClass(String nome,String tipo,boolean source) throws Exception {
        String classe=getNomeClass(nome,tipo);
        // Recompiles the stored source before loading it; setTemplate reads javac's error stream
        // to its end, so compilation output is finished before carregar runs.
        if(source) setTemplate(classe,Files.readString(Path.of(pasta,classe+".java")));
        return carregar(classe,pasta);
    }

    public Template runTemplate(String nome,String tipo,String metodo,String extra) throws Exception {
        return executar(getTemplate(getNomeClass(nome,tipo),pasta),metodo,extra);
    }

    public Template runTemplate(Template caller,String tipo,String nome,String metodo,String extra) throws Exception {
        return executar(getTemplate(caller.getClass(),getNomeClass(nome,tipo)),metodo,extra);
    }

    public String setTemplate(String nome,String cod){
        try{
            return new String(storeTemplate(nome,cod,pasta).getErrorStream().readAllBytes());
        }catch(Exception e){
            return ""+e;
        }
    }

    public String getNomeClass(String nome,String tipo){
        // Example: tipo "metodo" and nome "x" give 'M' + "0" + "eA", which is M0eA; '-' from the
        // URL-safe alphabet becomes '$' because '-' cannot appear in a Java identifier.
        return tipo.toUpperCase().charAt(0)+"0"+Base64.getUrlEncoder().withoutPadding().encodeToString(nome.getBytes()).replace('-','$');
    }

    public Process storeTemplate(String nome,String conteudo,String path) throws Exception {
        Path arquivo=Files.writeString(Path.of(path,nome+".java"),conteudo);
        sendEvent("FILE_UPDATE",nome);
        // Returns without waiting for javac; class files go under path, and the running program's
        // classpath is used for compilation.
        return new ProcessBuilder("javac","-cp",System.getProperty("java.class.path"),"-d",path,""+arquivo).start();
    }

    public void sendEvent(String evento,Object data){
        vivos.forEach(template->template._evento(evento,data));
    }

    public void setProperty(String text,String val){
        Template.MEMORIA.put(text,val);
    }

    Class carregar(String nome,String path) throws Exception {
        // A new loader on each call lets a class recompiled into path be loaded again, instead of
        // reusing a class an earlier loader already holds.
        return new URLClassLoader(new URL[]{Path.of(path).toUri().toURL()}).loadClass("jalvora."+nome);
    }

    Template executar(Template template,String metodo,String extra) throws Exception {
        template.setData(extra);
        // Only public no-argument methods are found, and setData always runs before the call.
        template.getClass().getMethod(metodo).invoke(template);
        return template;
    }
}
