/*
 * Wraps the Realm reads and writes the app uses, reached through one shared instance from get().
 * Writes (saving one object, deleting every row of a type) run inside executeTransaction on the
 * Realm the caller passes in. The code getters read the first stored UserVo and turn one of its
 * fields into text, falling back to "0" when the lookup or conversion throws.
 */
package truck.tnanuri.fdtruck.utils;

import io.realm.Realm;
import io.realm.RealmObject;

import truck.tnanuri.fdtruck.realmObjects.UserVo;

public class DB {
    /**
     * Created eagerly when the class loads, so get() needs no locking and always hands back this
     * same instance.
     */
    private static final DB ourInstance = new DB();

    public static DB get () { return ourInstance; }

    public void deleteDB (Realm realm, Class type) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes every stored object of the given class, not just one, as a single
                // transaction.
                realm.where(type).findAll().deleteAllFromRealm();
            }
        });
    }

    public String getCarCode (Realm realm) {
        try {
            return String.valueOf(getUserDB(realm).getCarCode());
        } catch (Exception e) {
            // When no UserVo is stored, getUserDB returns null and the field call throws; that
            // lands here, so callers get "0" instead of an exception.
            return "0";
        }
    }

    public String getCcode (Realm realm) {
        try {
            return String.valueOf(getUserDB(realm).getCccode());
        } catch (Exception e) {
            return "0";
        }
    }

    public String getMcode (Realm realm) {
        try {
            return String.valueOf(getUserDB(realm).getMcode());
        } catch (Exception e) {
            return "0";
        }
    }

    public UserVo getUserDB (Realm realm) {
        // findFirst gives null when the table is empty, which is what the string getters rely on
        // catching.
        return realm.where(UserVo.class).findFirst();
    }

    public void saveDB(Realm realm, RealmObject object) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Runs inside the transaction because Realm only allows writes within one.
                realm.copyToRealm(object);
            }
        });
    }

}
