package apiserver;

/**
 * The server stand-in's endpoints for the square part of the app.
 */
class SquareApi {
    static void register(ApiServer s) {
    }
}
