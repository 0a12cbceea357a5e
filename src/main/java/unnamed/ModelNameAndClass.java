/*
 * Pairs a model name with the Class that describes it. toString renders both, with the name in
 * single quotes.
 */
package unnamed;

public class ModelNameAndClass {
    private String modelName;
    private Class modelClass;

    public String getModelName() {
        return this.modelName;
    }

    public void setModelClass(Class modelClass) {
        this.modelClass = modelClass;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public Class getModelClass() {
        return this.modelClass;
    }

    /**
     * Used for log output; a null name or class prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ModelNameAndClass{modelName='");
        sb.append(this.modelName);
        sb.append('\'');
        sb.append(", modelClass=");
        sb.append(this.modelClass);
        sb.append('}');
        return sb.toString();
    }
}
