package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's state, kept in memory only: accounts and their sessions, pending sign-ups
 * and password resets with their one-time codes, bookmarks and purchases.
 * Callers hold the Store's lock while they use it (lastCode excepted).
 */
class Store {

    static class User {
        String username;
        String password;
        String name;
        String email = "";
        /** Bookmarked course ids, oldest first. */
        final Set<String> bookmarks = new LinkedHashSet<>();
        /** Bought items as "cat:ID" or "video:ID", oldest first. */
        final Set<String> bought = new LinkedHashSet<>();
    }

    static class Signup {
        String name;
        String username;
        String password;
        String code;
    }

    static class Reset {
        String username;
        String code;
        boolean verified;
    }

    private static class Session {
        User user;
        String authKey;
    }

    final Map<String, User> users = new HashMap<>();
    /** Pending sign-ups and password resets by their reference. */
    final Map<String, Signup> signups = new HashMap<>();
    final Map<String, Reset> resets = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** The account name for a mobile number as typed: one leading 0 of a 10- or 11-digit number is dropped. */
    static String mobile(String typed) {
        String m = typed == null ? "" : typed.trim();
        return m.length() >= 10 && m.startsWith("0") ? m.substring(1) : m;
    }

    String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            id.append(String.format("%02x", random.nextInt(256)));
        }
        return id.toString();
    }

    /** A five-digit code no pending sign-up holds (the otp call sends the code alone). */
    String newCode() {
        while (true) {
            String code = String.valueOf(10000 + random.nextInt(90000));
            boolean taken = false;
            for (Signup signup : signups.values()) {
                taken |= signup.code.equals(code);
            }
            if (!taken) {
                return code;
            }
        }
    }

    /** The stand-in for an SMS: the code is printed on System.out and kept for lastCode. */
    void sendCode(String mobile, String code) {
        lastCodes.put(mobile, code);
        System.out.println("stubserver SMS to " + mobile + ": code " + code);
    }

    String lastCode(String mobile) {
        return lastCodes.get(mobile(mobile));
    }

    /** Opens a session for the user; returns its token and authKey. */
    String[] signIn(User user) {
        Session session = new Session();
        session.user = user;
        session.authKey = newId();
        String token = newId();
        sessions.put(token, session);
        return new String[]{token, session.authKey};
    }

    /** The user of the headers token ("NO " + token) and authKey, or null. */
    User userFor(String tokenHeader, String authKey) {
        if (tokenHeader == null || !tokenHeader.startsWith("NO ")) {
            return null;
        }
        Session session = sessions.get(tokenHeader.substring(3));
        return session != null && session.authKey.equals(authKey) ? session.user : null;
    }
}
