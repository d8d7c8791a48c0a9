// Stand-in for Realm's io.realm.RealmObject, not the real library: a plain base class for the
// objects kept in the in-memory Realm stand-in.
package io.realm;

public abstract class RealmObject {
}
