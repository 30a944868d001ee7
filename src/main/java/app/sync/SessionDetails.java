/*
 * Wraps a non-null session id as a value object whose equality, hash and text form all come from
 * that one string.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import text.StringHelper;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String str) {
        // Rejecting a null id here is what lets hashCode call sessionId.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(str, "sessionId");
        this.sessionId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((SessionDetails) obj).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelper.appendAndBuild(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
