/*
 * A reward option that pairs a text label with an integer value.
 */
package tasks;

public class ChoiceItem {

    public String label;
    public int value;
}
