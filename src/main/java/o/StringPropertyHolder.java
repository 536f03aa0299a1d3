package o;

/**
 * Declares getters for a value, label, identifier and description, with setters for all of them
 * except the identifier.
 */
public interface StringPropertyHolder {
    String getValue();

    String getLabel();

    String getIdentifier();

    String getDescription();

    void setLabel(String str);

    void setDescription(String str);

    void setValue(String str);
}
