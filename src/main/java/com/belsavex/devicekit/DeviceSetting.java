/*
 * Represents one configurable device setting: its kind, allowed string values, selected index,
 * readonly flag, and owning device id and address. For the EncryptionKey kind it holds a free-form
 * key instead of using an index. Public changes go through selectValueWithIndex or setValue, which
 * validate the change and then push the setting to MedMDeviceManager.applySetting. Parceling
 * writes the fields in a fixed order that CREATOR reads back identically, and each unparceled copy
 * is registered with MedMDeviceManager.
 */
package com.belsavex.devicekit;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceSetting implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match createFromParcel exactly; readonly travels as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(valueIndex);
        parcel.writeString(kind.name());
        parcel.writeStringArray(possibleValues);
        parcel.writeInt(readonly ? 1 : 0);
        parcel.writeInt(id);
        parcel.writeString(address);
        parcel.writeString(encryptionKey);
    }

    public static final Parcelable.Creator<DeviceSetting> CREATOR = new Creator<DeviceSetting>() {
        @Override
        public DeviceSetting createFromParcel(Parcel source) {
            int valueIndex = source.readInt();
            // The kind travels by name, so a name that is not a Kind constant makes valueOf throw.
            Kind kind = Kind.valueOf(source.readString());
            String[] possibleValues = source.createStringArray();
            boolean readonly = source.readInt() == 1;
            int id = source.readInt();
            String address = source.readString();
            String encryptionKey = source.readString();
            DeviceSetting deviceSetting = new DeviceSetting(id, address, kind, possibleValues, valueIndex, readonly, encryptionKey);
            // Every rebuilt setting is registered, so a setting that passed through a Parcel is
            // known to the manager just like one created by DeviceKitHelper.
            MedMDeviceManager.registerSetting(deviceSetting);
            return deviceSetting;
        }

        @Override
        public DeviceSetting[] newArray(int size) {
            return new DeviceSetting[size];
        }
    };

    /**
     * Constant order is tied to DeviceKitHelper.settingNames, which is indexed by ordinal to find
     * each kind's native name.
     */
    public enum Kind {
        StreamOrSpot,
        HistoryOrRealtime,
        MeasurementLength,
        UserNumber,
        EraseDataOnAdding,
        HeartRateMonitoring,
        SpirometryTurbineType,
        SpirometryTestType,
        KeepHistory,
        DeviceManufacturer,
        IsUserAthlete,
        EncryptionKey,
        LoopsCount,
        UseAutoconnect,
        TurnOffAfterPairing,
    };

    private String encryptionKey;

    private final int id;
    private final String address;
    private final Kind kind;
    private String[] possibleValues;
    private int valueIndex;
    private final boolean readonly;

    DeviceSetting(int id, String address, Kind kind, String[] possibleValues, int valueIndex, boolean readonly, String encryptionKey) {
        this.id = id;
        this.address = address;
        this.kind = kind;
        this.possibleValues = possibleValues;
        this.valueIndex = valueIndex;
        this.readonly = readonly;
        this.encryptionKey = encryptionKey;
    }

    int getId() {
        return id;
    }

    /**
     * Package-private setters that change state without calling MedMDeviceManager.applySetting,
     * unlike the public mutators.
     */
    void setValueIndex(int valueIndex) {
        this.valueIndex = valueIndex;
    }

    void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    String getAddress() {
        return address;
    }

    public Kind getKind() {
        return kind;
    }

    public String[] getPossibleValues() {
        return possibleValues;
    }

    /**
     * EncryptionKey settings return the stored key; others index possibleValues, e.g. values
     * {"Off","On"} with index 1 give "On".
     */
    public String getValue() {
        if (kind == Kind.EncryptionKey) {
            return encryptionKey;
        }
        return possibleValues[valueIndex];
    }

    public int getValueIndex() {
        return valueIndex;
    }

    public boolean isReadonly() {
        return readonly;
    }

    /**
     * Checks run in order: readonly, then EncryptionKey, then the index range. Choosing the
     * current index changes nothing and skips applySetting.
     */
    public void selectValueWithIndex(int index){
        if(this.readonly) {
            throw new UnsupportedOperationException("Select is unavailable for readonly setting");
        }
        if (kind == Kind.EncryptionKey) {
            throw new UnsupportedOperationException("Select is unavailable for EncryptionKey setting");
        }
        if(index < 0 || index >= this.possibleValues.length){
            throw new IllegalArgumentException("Index should be a valid index(" + index + ") of possibleValues array(" + possibleValues.length + ")");
        } else {
            if (index != this.valueIndex) {
                this.valueIndex = index;
                MedMDeviceManager.applySetting(this);
            }
        }
    }

    /**
     * Matches value by equals against possibleValues and selects the first hit; an EncryptionKey
     * setting takes any string as its key. Unlike selectValueWithIndex, applySetting runs even
     * when the value is unchanged.
     */
    public void setValue(String value){
        if(readonly) {
            throw new UnsupportedOperationException("Select is unavailable for readonly setting");
        }
        if (kind == Kind.EncryptionKey) {
            encryptionKey = value;
        } else {
            int idx = -1;
            for(int i = 0; i < possibleValues.length; ++i){
                if(possibleValues[i].equals(value)){
                    idx = i;
                    break;
                }
            }
            if(idx == -1){
                throw new IllegalArgumentException("Value should be present in possible values array");
            } else {
                valueIndex = idx;
            }
        }
        MedMDeviceManager.applySetting(this);
    }
}
