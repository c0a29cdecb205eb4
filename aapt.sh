#!/usr/bin/env bash
# Called by pom.xml in target/: unpacks the AARs that Maven copied to aars/main and aars/test,
# puts their classes where an APK would carry them (classes/, and test-classes/ for test-only ones),
# and lets Debian's aapt make R and resources.ap_ from the app's res/ and the AARs' res/.
# Usage: aapt.sh BASEDIR FRAMEWORK_RES_APK
set -e
base=$1
rm -rf aar
mkdir -p classes test-classes generated-sources/r
for a in aars/*/*.aar; do
    d=aar/$(basename "$(dirname "$a")")/$(basename "$a" .aar)
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
done
res=()
pkgs=
for d in aar/main/*; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    rm -rf "aar/test/$(basename "$d")"
done
for j in aar/main/*/classes.jar aar/main/*/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes; done
for j in aar/test/*/classes.jar aar/test/*/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d test-classes; done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" \
    -S "$base/src/main/res" "${res[@]}" --extra-packages "${pkgs#:}" \
    -J generated-sources/r -F resources.ap_
