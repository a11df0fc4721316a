/*
 * Template subclass with type "metodo" and real name "tratar erros" that keeps no data and prints
 * the keys of the inherited MEMORIA map when run or on selected events.
 */
package jalvora;

import java.util.Arrays;

public class M0dHJhdGFyIGVycm9z extends Template {

    @Override
    public String getTipo(){
        return "metodo";
    }

    @Override
    public String getNomeReal(){
        return "tratar erros";
    }

    /**
     * Ignores its argument, so getData always yields null.
     */
    public void setData(Object data) {

    }

    public Object getData() {
        return null;
    }

    public void run() {
        System.out.println(Arrays.toString(MEMORIA.keySet().toArray(new String[0])));
    }


    @Override
    public void _evento(String nome, Object dados) {
        // Only these two events print the MEMORIA keys; others are ignored.
        if("TEMPLATE_INST".equals(nome) || "FILE_UPDATE".equals(nome)){
            System.out.println(Arrays.toString(MEMORIA.keySet().toArray(new String[0])));
        }
    }
}
