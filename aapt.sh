#!/usr/bin/env bash
# Merges the app's resources with those of its AAR dependencies into target/resources.ap_,
# writes R.java for the app and each library package, and puts the AARs' classes into target/classes.
# AAR assets (threetenabp's time-zone data) are gathered in target/assets.
set -e
res=(); pkgs=()
mkdir -p target/classes target/generated-sources/r target/assets
for a in target/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d target/classes >/dev/null
  [ -d "$d/assets" ] && cp -r "$d/assets/." target/assets/
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" ${extra:+--extra-packages "$extra"} -A target/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
