/*
 * Labels the module or area that a log entry belongs to. Each constant carries a string, and
 * toString returns that string, so string concatenation and String.valueOf produce the label.
 */
package com.torbevik.logs;

public enum TytoModule {
    TytoModuleInfrastructure("TytoModuleInfrastructure"),
    TytoModuleExams("TytoModuleExams"),
    TytoModuleLogin("TytoModuleLogin"),
    TytoModuleSelfTest("TytoModuleSelfTest"),
    TytoModulePairing("TytoModulePairing"),
    TytoModuleDeviceConnection("TytoModuleDeviceConnection"),
    TytoModuleIntegration("TytoModuleIntegration"),
    TytoModuleNetwork("TytoModuleNetwork"),
    TytoModuleUserManagment("TytoModuleUserManagment"),
    TytoModulePeripherals("TytoModulePeripherals"),
    TytoModuleFileManagment("TytoModuleFileManagment"),
    TytoModuleAlgo("TytoModuleAlgo"),
    TytoModuleOnlineVisit("TytoModuleOnlineVisit"),
    TytoModuleOfflineVisit("TytoModuleOfflineVisit"),
    TytoModuleAcademy("TytoModuleAcademy"),
    TytoModuleConference("TytoModuleConference"),
    TytoModuleGeneral("TytoModuleGeneral"),
    TytoModuleFMExternal("TytoModuleFMExternal"),
    TytoModuleBLE("TytoModuleBLE"),
    TytoModuleInternetConnection("TytoModuleInternetConnection"),
    TytoPatientStatus("TytoPatientStatus"),
    TytoCheckupManager("TytoCheckupManager"),
    TytoRegistrationFlow("TytoRegistrationFlow"),
    AmWellModuleInfrastructure("AmWellModuleInfrastructure"),
    ChimeNativeSdk("ChimeNativeSdk"),
    ChimeNativeSdkFromChime("ChimeNativeSdkFromChime"),
    TytoModuleScanDataMatrix("TytoModuleScanDataMatrix"),
    TytoModuleRpm("TytoModuleRpm"),
    TytoModuleCcm("TytoModuleCcm"),
    MultiProvider("MultiProvider"),
    NativeWebRtc("NativeWebRtc"),
    PartlyBrandedImage("PartlyBrandedImage"),
    TytoModuleChat("TytoModuleChat"),
    TytoModuleTeladoc("TytoModuleTeladoc"),
    TytoModuleSmartChat("TytoModuleSmartChat");

    /**
     * Enum constructors are implicitly private, so the only instances are the constants listed
     * above, each created once with its label.
     */
    TytoModule(String val) {
        this.val = val;
    }

    /**
     * For every constant shown, the label is spelled the same as the constant name, so toString
     * and name() currently return the same text. Only toString follows val if a label is changed,
     * while valueOf still matches on the constant name.
     */
    @Override
    public String toString() {
        return val;
    }

    /**
     * Set once per constant in the constructor and never reassigned.
     */
    private final String val;
}
