/*
 * Wraps a drug-list feed result so it can pass through an Android Parcel, using an identity map
 * that gives each distinct instance one integer key. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, so keys only hold within one parcel. write stores the instance's key and
 * nothing else. read turns that key back into an instance: a key it has already seen returns the
 * same object, and a new key produces a new empty ServiceDrugListResult.
 */
package dorlara.com.ihnuzarx.vetlist.core.services.results.feed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class ServiceDrugListResult$$Parcelable
    implements Parcelable {
  private ServiceDrugListResult serviceDrugListResult;
  /**
   * Android builds instances through this field; each createFromParcel starts its own identity
   * map, so keys from separate parcels never mix.
   */
  public static final Parcelable.Creator<ServiceDrugListResult$$Parcelable> CREATOR = new Creator<ServiceDrugListResult$$Parcelable>() {
    public ServiceDrugListResult$$Parcelable createFromParcel(Parcel parcel) {
      return new ServiceDrugListResult$$Parcelable(ServiceDrugListResult$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public ServiceDrugListResult$$Parcelable[] newArray(int size) {
      return new ServiceDrugListResult$$Parcelable[size];
    }
  };

  public ServiceDrugListResult$$Parcelable(ServiceDrugListResult serviceDrugListResult) {
    this.serviceDrugListResult = serviceDrugListResult;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    ServiceDrugListResult$$Parcelable.write(serviceDrugListResult, parcel, flags, new IdentityCollection());
  }

  public static void write(ServiceDrugListResult serviceDrugListResult, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result of -1 means this map has not recorded the object yet; a repeated object writes its
    // existing key so the reader hands back the same instance.
    int identity = identityMap.getKey(serviceDrugListResult);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // On first sight, put assigns a new key, and that key is the only value written for this
      // object.
      parcel.writeInt(identityMap.put(serviceDrugListResult));
    }
  }

  public static ServiceDrugListResult read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key is either a slot reserved for an object still being built, which means a
    // reference loop, or a finished instance that can be returned as is.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ServiceDrugListResult) identityMap.get(identity);
    }
    ServiceDrugListResult serviceDrugListResult = new ServiceDrugListResult();
    // Recording the new instance under a reserved slot and under the key read from the parcel lets
    // later occurrences of that key resolve to this same object.
    int reservation = identityMap.reserve();
    identityMap.put(reservation, serviceDrugListResult);
    identityMap.put(identity, serviceDrugListResult);

    return serviceDrugListResult;
  }

  public Object getParcel() {
    return getServiceDrugListResult();
  }

  public ServiceDrugListResult getServiceDrugListResult() {
    return serviceDrugListResult;
  }
}
