/*
 * Two boolean methods: one asks whether a form field can be cleared, the other clears it.
 */
package app;

public interface FormFieldClearer {

    boolean canClearFormField();

    boolean clearFormField();
}
