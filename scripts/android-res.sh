#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that it resolved (target/aar-main.txt,
# target/aar-test.txt, in resolution order), puts their classes in target/classes (test-only ones
# in target/test-classes) and links the app's resources with theirs through aapt into the R
# classes (target/generated-sources/r) and target/resources.ap_, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r
res_args=()
pkgs=()

unpack() { # $1 aar, $2 where its classes go
    local d=$t/aars/$(basename "$1" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -q -o "$1" -d "$d"
        # aapt1 rejects <id name="x"/> in values files
        find "$d" -path '*/res/values*' -name '*.xml' -exec \
            sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" -x 'META-INF/*' > /dev/null 2>&1; fi
    done
    if [ "$2" = $t/classes ] && [ -d "$d/res" ]; then
        res_args+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}

main=$(tr ':' '\n' < $t/aar-main.txt)
for a in $main; do unpack "$a" $t/classes; done
for a in $(tr ':' '\n' < $t/aar-test.txt); do
    if ! grep -qxF "$a" <<< "$main"; then unpack "$a" $t/test-classes; fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" \
    -A src/main/assets \
    -J $t/generated-sources/r \
    -F $t/resources.ap_
