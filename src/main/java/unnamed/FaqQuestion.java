/* One question of the FAQ: its id, title and answer text. */
package unnamed;

public final class FaqQuestion {
    public final String id;
    public final String title;
    public final String answer;

    public FaqQuestion(String id, String title, String answer) {
        this.id = id;
        this.title = title;
        this.answer = answer;
    }
}
