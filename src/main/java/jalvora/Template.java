/*
 * Base type for loaded templates; MEMORIA is a single static map shared by all of them and filled
 * through setProperty.
 */
package jalvora;

import java.util.*;

public abstract class Template {

    static HashMap<String,String> MEMORIA=new HashMap<>();

    public abstract String getTipo();

    public abstract String getNomeReal();

    public abstract void setData(Object data);

    public abstract void _evento(String nome, Object dados);
}
