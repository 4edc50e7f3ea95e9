/*
 * Exception that names a required field; its toString() gives the class name, a line break, then
 * the field name followed by the custom message or a default "cannot be null" text.
 */
package dorlara.com.ihnuzarx.vetlist.core.exception;

public class RequiredFieldException extends ShowableException {

    private String fieldName;
    private String localisedErrorMessage;

    public RequiredFieldException(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * The message is kept only in this class and is not passed to Exception, so getMessage() stays
     * null and only toString() shows it.
     */
    public RequiredFieldException(String fieldName, String message) {
        this.fieldName = fieldName;
        this.localisedErrorMessage = message;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getName()).append("\n").append(fieldName).append(" ")
                .append(localisedErrorMessage != null ? localisedErrorMessage : " cannot be null");

        return builder.toString();
    }
}
