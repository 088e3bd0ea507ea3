#!/usr/bin/env bash
# Build tool, run by Maven before compiling: unpacks the AARs that Maven copied to target/aar,
# rewrites the two built on the old support library to androidx (jetifier), puts every AAR's
# classes into target/classes, makes R with Debian's aapt and tells Robolectric where the
# resources are. $1 is jetifier-processor's classpath.
set -e
t=target
rm -rf $t/aar-x $t/aar-unpacked
mkdir -p $t/aar-x $t/aar-unpacked $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
java -cp "$1" build/Jetify.java $t/aar/core-0.9.6.0.aar $t/aar-x/core-0.9.6.0.aar \
    $t/aar/library-1.4.2.aar $t/aar-x/library-1.4.2.aar
res=()
pkgs=()
for aar in $t/aar/*.aar; do
    name=$(basename "$aar" .aar)
    [ -f $t/aar-x/$name.aar ] && aar=$t/aar-x/$name.aar
    d=$t/aar-unpacked/$name
    unzip -qo "$aar" -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
    for jar in $d/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    [ -d $d/res ] && res+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
# the test runner's own AARs (androidx.test) go with the test classes
for aar in $t/aar-test/*.aar; do
    d=$t/aar-unpacked/test-$(basename "$aar" .aar)
    unzip -qo "$aar" classes.jar -d $d
    unzip -qo $d/classes.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dorvenix.videoplayerallnewformat2020
END
