// Stand-in for Realm (io.realm), not the library: which store a Realm opens (by name). Realm's
// engine is native and cannot load on the JVM (Robolectric), so stores here live in memory.
package io.realm;

public class RealmConfiguration {
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        /** A store in memory never needs a migration; kept for callers. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
