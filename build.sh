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
mkdir -p build/gen build/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $(printf ' -S %s' $L/*/res) \
  -A src/main/assets -A $C/assets -I $L/android-all-*.jar -F build/app.apk -J build/gen \
  --custom-package com.getcapacitor.android --extra-packages $P
javac -d build/classes -cp "$L/*" $(find src $C/java build/gen -name '*.java')
echo android_resource_apk=build/app.apk > build/classes/com/android/tools/test_config.properties
java -cp "build/classes:$L/*" org.junit.runner.JUnitCore es.cysazo.almacen.MainActivityTest
