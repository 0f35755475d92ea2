// Stand-in for the Helpshift SDK's user (support SDK, not served at this API).
package com.helpshift;

public class HelpshiftUser {
    private final String identifier;
    private final String email;
    private final String name;

    HelpshiftUser(String identifier, String email, String name) {
        this.identifier = identifier;
        this.email = email;
        this.name = name;
    }
}
