// Stand-in for Realm's io.realm.RealmQuery, not the real library: finds the objects of one class
// in the in-memory Realm stand-in.
package io.realm;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        synchronized (Realm.STORE) {
            for (RealmObject o : Realm.STORE) {
                if (clazz.isInstance(o)) {
                    results.add(clazz.cast(o));
                }
            }
        }
        return results;
    }
}
