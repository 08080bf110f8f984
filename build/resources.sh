#!/usr/bin/env bash
# Links src/main/res with the resources of every AAR (copied by Maven to $1/aar-files) using Debian's aapt:
# writes com.torbevik.R, com.beldetro.chatuikit.R (--extra-packages) and each library's R (framework_attrs.py restore)
# to $1/generated-sources/r, the resource APK to $1/resources.ap_, and the test_config.properties that Robolectric reads from the class path.
set -euo pipefail
shopt -s nullglob
target=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
out=$target/generated-sources/r
rm -rf "$out" "$target/aar-res"; mkdir -p "$out" "$target/aar-res" "$target/classes/com/android/tools"
# Unpack each AAR (copied by Maven to $1/aar-files) once; its classes and libs/*.jar go to $1/classes.
python3 - "$target" <<'PY'
import sys, os, zipfile, io
t = sys.argv[1]
for f in sorted(os.listdir(t + "/aar-files")):
    d = t + "/aars/" + f[:-4]
    if os.path.isdir(d):
        continue
    z = zipfile.ZipFile(t + "/aar-files/" + f)
    z.extractall(d)
    for n in z.namelist():
        if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
            inner = zipfile.ZipFile(io.BytesIO(z.read(n)))
            inner.extractall(t + "/classes", [e for e in inner.namelist() if not e.startswith("META-INF/") or e.endswith(".kotlin_module")])
PY
args=()
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] || continue
  # aapt knows the framework of API 29 only: resource folders for newer APIs are left out.
  mkdir -p "$target/aar-res/$name"
  for d in "$aar"/res/*/; do
    q=$(basename "$d")
    if [[ $q =~ -v([0-9]+) ]] && (( BASH_REMATCH[1] > 29 )); then continue; fi
    cp -r "$d" "$target/aar-res/$name/"
  done
  args+=(-S "$target/aar-res/$name")
done
python3 "$root/build/framework_attrs.py" strip "$framework" "$target/aar-res"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -A "$root/src/main/assets" -I "$framework" -J "$out" -F "$target/resources.ap_" --extra-packages com.beldetro.chatuikit
python3 "$root/build/framework_attrs.py" restore "$target/aars" "$target/aar-res" "$out"
cat > "$target/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.torbevik
P
