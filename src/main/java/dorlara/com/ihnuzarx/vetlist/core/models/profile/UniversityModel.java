/*
 * A university record stored in Realm, holding an id and a name, which can also be filled from
 * JSON through Gson names. Every getter and setter passes through the realmGet$ and realmSet$
 * accessors rather than touching the fields, so a Realm proxy that overrides those accessors
 * serves the stored values in their place.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.profile;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.UniversityModelRealmProxyInterface;

public class UniversityModel extends RealmObject implements UniversityModelRealmProxyInterface {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * The context injection only happens when the object is a Realm proxy; a plain new instance
     * leaves it out.
     */
    public UniversityModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }
}
