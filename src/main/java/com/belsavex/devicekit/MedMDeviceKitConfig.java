package com.belsavex.devicekit;

import java.util.Calendar;

/**
 * SDK configuration. Set user specific information like sex, height, ...
 * Specify used units, like mg/dL or mmol/L.
 *
 */

public class MedMDeviceKitConfig {

    /**
     * Persisted as a single boolean: MilligramsPerDecilitre or not.
     */
    public enum GlucoseUnits {MilligramsPerDecilitre, Millimoles}

    public enum Units {Imperial, Metric}

    /**
     * Persisted by ordinal. Reordering or inserting constants changes what stored values mean.
     */
    public enum Sex {Female, Male, Unknown, Other}

    /**
     * Persisted by ordinal, like Sex. Inserting constants before the end shifts the meaning of
     * stored values.
     */
    public enum Ethnicity {Caucasian, AfricanAmerican, NorthEastAsian, SouthEastAsian, Other, Unknown}

    /**
     * Whether the SDK controls the Bluetooth state.
     */
    public boolean controlBluetoothState;

    /**
     * Units used in SDK
     */
    public Units units = Units.Metric;

    /**
     * Units used for glucose in SDK
     */
    public GlucoseUnits glucoseUnits = GlucoseUnits.MilligramsPerDecilitre;

    /**
     * Set to true if SDK should conver result to chosen units.
     * Else device will return result in its own units.
     */
    public boolean convertReadings = false;

    /**
     * User sex. Used in calculations for some devices.
     */
    public Sex userSex = Sex.Unknown;

    /**
     * User height. Used in calculations for some devices.
     */
    public int userHeight = 0;

    /**
     * User weight. Used in calculations for some devices.
     */
    public double userWeight = 0;

    /**
     * User birthday. Specify a Calendar date or null to set no birthday. Used in calculations for some devices.
     */
    public Calendar userBirthday = null;

    /**
     * User steps goal per day.
     */
    public int userDailyStepsGoal = 0;

    /**
     * User ethnicity. Used in calculations for some devices.
     */
    public Ethnicity userEthnicity = Ethnicity.Unknown;
}
