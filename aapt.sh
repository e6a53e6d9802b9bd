#!/bin/bash
# Generates R.java for the app and its support libraries, and the resource package Robolectric reads.
set -e
t=target; a=$t/aar
mkdir -p $t/generated-sources/r $t/classes
res=(-S src/main/res); pk=()
for f in $a/*.aar; do d=${f%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $f -d $d; c=$t/classes; [ ${d##*/} = monitor ] && c=$t/test-classes; mkdir -p $c; [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $c -x META-INF/*; done
unzip -qo $a/collections.jar -d $t/classes -x META-INF/*
for d in appcompat-v7 support-compat support-core-ui support-fragment support-core-utils drawerlayout viewpager customview loader support-vector-drawable animated-vector-drawable recyclerview-v7 switch-button circleindicator recyclerview-swipe; do
  [ -d $a/$d/res ] && res+=(-S $a/$d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/$d/AndroidManifest.xml | head -1); pk+=($p)
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J $t/generated-sources/r -M src/main/AndroidManifest.xml -A src/main/assets "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.annke.annkelight1
P
