#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, res/ into a
# folder of each) and links the app's resources with theirs through Debian's aapt: it writes the
# R classes to target/generated-sources/r and the resource package to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes target/aar-res target/generated-sources/r
paquetes=""
recursos=()
for aar in target/aar/*.aar; do
    dir="target/aar-res/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        paquetes="$paquetes:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
        recursos+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${paquetes#:}" \
    -M src/main/AndroidManifest.xml -S src/main/res "${recursos[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
