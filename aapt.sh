#!/usr/bin/env bash
# Build step (called by Maven): unpacks each AAR under target/aar, puts its classes on the class
# path (target/classes) and makes R for the app and every library package with Debian's aapt.
set -euo pipefail
t=target
mkdir -p $t/classes $t/generated-sources/r
res=() pkgs=com.evvovo:cmj.app_news:cmj.app_square:cmj.app_mine:cmj.baselibrary
for aar in $t/aar/*/*.aar; do
  d=$(dirname "$aar")
  [ -f "$d/AndroidManifest.xml" ] || unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*' >/dev/null; done
  case "$d" in *pictureselector*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
# Compile-time shim: android-all carries the hidden int Context.getUserId(), which the public SDK
# that the app is written against lacks and which BaseApplication's String getUserId() would
# clash with. Copies of Context and ContextWrapper with that one name changed go first on the
# compile class path; Maven deletes them again after compiling (process-classes).
all=$1/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
unzip -qo "$all" android/content/Context.class android/content/ContextWrapper.class -d $t/classes
perl -0777 -pi -e 's/\x00\x09getUserId/\x00\x09getUserI_/g' $t/classes/android/content/Context*.class
