// Stand-in for Realm's io.realm.Realm, not the real library: an in-memory store that keeps,
// finds and deletes objects. The store is static, so all instances in one process share one DB.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Realm {

    // Every kept object, in the order it was added.
    static final List<RealmObject> STORE = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    // In memory only: the store lives as long as the app's process, which starts here.
    public static void init(Context context) {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (STORE) {
            STORE.add(object);
        }
        return object;
    }
}
