// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): the user record.
package org.infobip.mobile.messaging;

import java.util.HashSet;
import java.util.Set;

public class User {
    private String firstName;
    private String lastName;
    private Set<String> tags;

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public Set<String> getTags() { return tags; }

    public void setTags(Set<String> tags) { this.tags = tags == null ? null : new HashSet<>(tags); }
}
