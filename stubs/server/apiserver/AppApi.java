package apiserver;

/**
 * The server stand-in's endpoints for the app part of the app.
 */
class AppApi {
    static void register(ApiServer s) {
    }
}
