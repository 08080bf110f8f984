/*
 * Lists measurement types, each with a display description. Constants given a string use it, e.g.
 * Oxygen gives "Spo2"; the rest use their constant name.
 */
package com.belsavex.devicekit;

/**
 * Set of measurement types for measuring devices.
 */
public enum MeasurementType {
    ECG,
    BloodPressure("Blood Pressure"),
    Glucose,
    Oxygen("Spo2"),
    Temperature,
    Weight,
    HeartRate("Heart Rate"),
    Spirometry,
    Fetaldoppler("Fetal doppler"),
    Activity,
    Sleep,
    Note,
    RespirationRate("Respiration rate"),
    Lactate,
    Cholesterol,
    Ketone,
    UricAcid("Uric Acid"),
    Exercise,
    BloodCoagulation("Blood Coagulation"),
    MedicationIn("Medication In"),
    ;

    private final String description;
    /**
     * No-argument constants fall back to name(), so renaming one changes its description.
     */
    MeasurementType() {
        this.description = this.name();
    }
    MeasurementType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
