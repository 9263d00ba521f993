package app.session;

/** The answer of the launch flow's network step. */
public interface SessionManager {
    void onSuccess();

    void onFailure();
}
