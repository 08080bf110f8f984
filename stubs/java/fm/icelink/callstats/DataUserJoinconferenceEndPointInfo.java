// Stand-in for the IceLink CallStats extension (fm.icelink.callstats), whose classes besides the ones in the tree no registry serves: written from the project's callers. It sends nothing: every request reports failure.
package fm.icelink.callstats;

import fm.icelink.OperatingSystem;

class DataUserJoinconferenceEndPointInfo {
    private String type, osVersion, buildName, buildVersion, appVersion;
    private OperatingSystem os;

    void setType(String value) { type = value; }
    void setOs(OperatingSystem value) { os = value; }
    void setOsVersion(String value) { osVersion = value; }
    void setBuildName(String value) { buildName = value; }
    void setBuildVersion(String value) { buildVersion = value; }
    void setAppVersion(String value) { appVersion = value; }
}
