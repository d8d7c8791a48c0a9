// Stand-in for Realm's io.realm.RealmResults, not the real library: the objects a query found in
// the in-memory Realm stand-in.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }

    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        synchronized (Realm.STORE) {
            for (E o : this) {
                // Removes this very object, not one that merely equals it.
                for (int i = 0; i < Realm.STORE.size(); i++) {
                    if (Realm.STORE.get(i) == o) {
                        Realm.STORE.remove(i);
                        break;
                    }
                }
            }
        }
        clear();
        return true;
    }
}
