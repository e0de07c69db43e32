package apiserver;

/**
 * The server stand-in's endpoints for the mine part of the app.
 */
class MineApi {
    static void register(ApiServer s) {
    }
}
