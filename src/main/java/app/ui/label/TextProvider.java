/*
 * Contract for one method that supplies a string on demand.
 */
package app.ui.label;

public interface TextProvider {

    String getText();

}
