#!/usr/bin/env bash
# Build step run by Maven (generate-resources): expands the aar libraries' classes onto the classpath
# and packs src/main/res with Debian's aapt, ids pinned to the committed R.java (public.xml).
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes/com/android/tools
for aar in target/aar/*.aar; do
    unzip -p "$aar" classes.jar > target/aar.jar
    unzip -qo target/aar.jar -d target/classes
done
rm -f target/aar.jar
mkdir -p target/public/values
python3 public.py src/main/java/fensaro/tstcManager/R.java src/main/res > target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/public \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=fensaro.tstcManager
END
