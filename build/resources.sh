#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes onto the class paths, their res/ for aapt),
# then runs Debian's aapt over the app's and the libraries' resources: R classes and the
# resources package that Robolectric reads.
set -euo pipefail
T=target
for scope in aar aar-test; do
  dest=$T/classes; [ $scope = aar-test ] && dest=$T/test-classes
  mkdir -p "$dest"
  for f in "$T"/$scope/files/*.aar; do
    [ -f "$f" ] || continue
    d=$T/$scope/$(basename "$f" .aar)
    [ "$d" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$dest"
    done
    touch "$d"
  done
done
mkdir -p $T/tmp $T/generated-sources/r
res=(-S src/main/res)
for d in $T/aar/*/res; do
  [ -n "$(ls -A "$d" 2>/dev/null)" ] && res+=(-S "$d")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages com.bralerio.sdk:android.support.design:android.support.transition:android.support.v7.appcompat:android.support.v7.recyclerview:com.facebook.drawee:com.tencent.bugly.beta:in.srain.cube.views.ptr:de.hdodenhof.circleimageview:com.paginate \
  -J $T/generated-sources/r -F $T/resources.ap_
