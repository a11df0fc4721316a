package jalvora;

public interface Instanciador {

    /**
     * retorna o template passado pelo parametro
     * @param nome nome do arquivo a ser retornado
     * @return o template compilado e instanciado para uso
     */
    public Template getTemplate(String nome, String path) throws Exception;

    /**
     * retorna o template passado pelo parametro
     * @param nome nome do arquivo a ser retornado
     * @return o template compilado e instanciado para uso
     */
    public Template getTemplate(Class caller,String nome) throws Exception;

    public Class getTemplateClass(String nome,String tipo,boolean source) throws Exception;

    public Template runTemplate(String nome,String tipo,String metodo,String extra) throws Exception;

    public Template runTemplate(Template caller,String tipo,String nome,String metodo,String extra) throws Exception;

    public String setTemplate(String nome,String cod);

    public String getNomeClass(String nome,String tipo);

    /**
     * The returned Process lets the caller wait for the store to finish and check its exit code.
     */
    public Process storeTemplate(String nome,String conteudo,String path) throws Exception;

    /**
     * Template subclasses react to event names such as TEMPLATE_INST and FILE_UPDATE in their
     * _evento method.
     */
    void sendEvent(String evento, Object data);

    public void setProperty(String text,String val);
}
