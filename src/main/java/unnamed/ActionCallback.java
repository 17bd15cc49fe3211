/* A click action that receives one value (the clicked view, or the item the click is about). */
package unnamed;

public interface ActionCallback {
    void invoke(Object value);
}
