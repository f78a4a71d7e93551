#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources): puts each AAR's classes on the class path
# and links the app's and the AARs' resources with Debian's aapt into R.java and target/app.ap_,
# the resource package that Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

main=$(tr ':' '\n' < $T/aars-main.txt | sort -u)
test=$(tr ':' '\n' < $T/aars-test.txt | sort -u)
res_args=()
packages=()

unpack() { # aar, classes folder
    local dir=$T/aars/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
        res_args+=(-S "$dir/res")
        local package
        package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        # androidx.cardview's R is kept in src/main/java.
        if [ -s "$dir/R.txt" ] && [ "$package" != "androidx.cardview" ]; then packages+=("$package"); fi
    fi
}

for aar in $main; do unpack "$aar" $T/classes; done
for aar in $test; do
    echo "$main" | grep -qxF "$aar" || unpack "$aar" $T/test-classes
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} -F $T/app.ap_

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/app.ap_
android_custom_package=com.torsavik.hilightpro
EOF
