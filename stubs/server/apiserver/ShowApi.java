package apiserver;

/**
 * The server stand-in's endpoints for publishing shows, show details, activities and lotteries.
 */
class ShowApi {
    static void register(ApiServer s) {
    }
}
