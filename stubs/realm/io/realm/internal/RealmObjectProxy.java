// Stand-in for the Realm library: the marker interface of Realm's generated proxy classes.
// The in-memory stand-in creates no proxies, so models never see an instance of it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
