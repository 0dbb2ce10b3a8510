set -e
C=node_modules/@capacitor/android/capacitor/src/main
L=build/lib
npm ci
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=build
java -jar build/ivy-2.5.3.jar -ivy ivy.xml -retrieve "$L/[artifact]-[revision].[ext]"
for a in $L/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  mv $d/classes.jar $d.jar
done
sed -i 's/<id /<item type="id" /' $L/*/res/values/values.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $L/*/AndroidManifest.xml | paste -sd:)
mkdir -p build/gen build/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $(printf ' -S %s' src/main/res $C/res $L/*/res) \
  -A src/main/assets -A $C/assets -I $L/android-all-*.jar -F build/app.apk -J build/gen \
  --custom-package com.getcapacitor.android --extra-packages $P
javac -d build -cp "$L/*" $(find src $C/java build/gen -name '*.java')
printf 'android_resource_apk=build/app.apk\nandroid_merged_manifest=src/main/AndroidManifest.xml\n' > build/com/android/tools/test_config.properties
java -cp "build:$L/*" org.junit.runner.JUnitCore es.cysazo.almacen.MainActivityTest
