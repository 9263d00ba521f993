package app.session;

/** The answer of the launch flow's network step. */
public interface NetworkStepListener {
    void onSuccess();

    /**
     * No reason is passed; the listener learns only the outcome.
     */
    void onFailure();
}
