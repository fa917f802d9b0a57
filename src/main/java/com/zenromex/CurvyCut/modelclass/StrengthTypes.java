/*
 * Realm-persisted record of four strings: _id, trainer_id, label and strength. Each public getter
 * and setter goes through the matching realmGet$ or realmSet$ method, which here read and write
 * the plain fields. A Realm proxy subclass overrides those methods to reach the stored row
 * instead, so the fields are used directly only by an unmanaged instance.
 */
package com.zenromex.CurvyCut.modelclass;

import io.realm.RealmObject;
import io.realm.StrengthTypesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StrengthTypes extends RealmObject implements StrengthTypesRealmProxyInterface {
    private String _id;
    private String trainer_id;
    private String label;
    private String strength;

    /**
     * A plain new StrengthTypes() is not a proxy, so it skips the injection and stays unmanaged,
     * holding values in its own fields.
     */
    public StrengthTypes() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calling realmGet$ instead of reading _id directly is what lets a managed proxy return its
     * stored value.
     */
    public String get_id() {
        return realmGet$_id();
    }

    public void set_id(String _id) {
        this.realmSet$_id(_id);
    }

    public String getTrainer_id() {
        return realmGet$trainer_id();
    }

    public void setTrainer_id(String trainer_id) {
        this.realmSet$trainer_id(trainer_id);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String label) {
        this.realmSet$label(label);
    }

    public String getStrength() {
        return realmGet$strength();
    }

    public void setStrength(String strength) {
        this.realmSet$strength(strength);
    }

    /**
     * These overrides are the only code that touches the fields directly. A managed proxy replaces
     * them, so logic added here would not run for managed objects.
     */
    @Override
    public String realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$strength() {
        return strength;
    }

    @Override
    public String realmGet$trainer_id() {
        return trainer_id;
    }

    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$strength(String strength) {
        this.strength = strength;
    }

    @Override
    public void realmSet$trainer_id(String trainer_id) {
        this.trainer_id = trainer_id;
    }
}
