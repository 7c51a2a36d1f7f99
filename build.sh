#!/bin/sh
# The Android build, done by hand; then the app's test under Robolectric.
set -e
B=build S=src/main C=node_modules/@capacitor/android/capacitor/src/main
npm ci
M="mvn -q dependency:copy -DoutputDirectory=$B"
$M -Dartifact=org.apache.ivy:ivy:2.5.3
$M -Dartifact=org.robolectric:android-all:12.1-robolectric-8229987
java -jar $B/ivy-2.5.3.jar -retrieve "$B/lib/[artifact]-[revision].[ext]" -types jar aar bundle
CP=$B/classes P=com.getcapacitor.android
for a in $B/lib/*; do
  d=${a%.aar}
  [ $d = $a ] && CP=$CP:$a && continue
  unzip -qo $a -d $d
  CP=$CP:$d/classes.jar
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
done
aapt2 compile --dir $C/res -o $B/lib/capacitor.zip
aapt2 compile --dir $S/res -o $B/app.zip
awk -F'[ =;]+' '/class/{t=$6}/0x/{if(t=="style")gsub("_",".",$5);print "com.alvotec.app:"t"/"$5" = "$6}' $S/java/com/alvotec/app/R.java >$B/ids.txt
aapt2 link -o $B/app.apk -I $B/android-all-12.1-robolectric-8229987.jar --manifest $S/AndroidManifest.xml \
  $B/lib/*.zip -R $B/app.zip --auto-add-overlay --stable-ids $B/ids.txt \
  -A $S/assets -A $C/assets --java $B/gen --extra-packages $P
javac -d $B/classes -cp $CP $(find src/*/java $C/java $B/gen -name '*.java' ! -path "$B/gen/com/alvotec/*")
java -cp src/test/resources:$CP org.junit.runner.JUnitCore com.alvotec.app.MainActivityTest
