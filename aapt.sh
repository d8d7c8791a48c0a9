#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack the AARs that the build copied to target/aars, put their classes in
# target/classes, and let Debian's aapt make R (the app's and every AAR package's) and target/resources.ap_.
set -e
mkdir -p target/classes target/generated-sources/r
extra=''; res=''
for a in target/aars/*.aar; do
  d="${a%.aar}"
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d target/classes; fi
  done
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then extra="$extra:$p"; fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${extra#:}" -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
