package stubserver;

/** For tests alone: puts items among a member's bought items in the stand-in's store. */
public final class Purchases {

    private Purchases() {
    }

    /** Marks the item ("cat:ID" or "video:ID") bought by the member with this mobile number. */
    public static void add(ApiServer server, String mobile, String item) {
        synchronized (server.store) {
            server.store.users.get(Store.mobile(mobile)).bought.add(item);
        }
    }
}
